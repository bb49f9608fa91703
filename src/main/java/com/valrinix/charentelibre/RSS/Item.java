/*
 * Plain data holder with a long id and twenty-two String fields, each with a getter and setter
 * that store or return the value without validation or conversion. No constructor is declared, so
 * a new instance has id 0 and every String field null until its setter is called.
 */
package com.valrinix.charentelibre.RSS;

/**
 * Représente un chien avec son lexique associé
 */
public class Item {

    /**
     * Primitive, so it defaults to 0 rather than null, and nothing here tells an unset id from an
     * id set to 0.
     */
    private long id;
    private String libIntitule;
    private String libReponses;
    private String clesReponses;
    /**
     * Held as text, unlike id, so no numeric parsing or range check happens in this class.
     */
    private String idRace;
    private String codeRace;
    private String race;
    /**
     * This field and the answer-like fields after it are plain Strings, so no boolean conversion
     * or allowed-value check is applied to them.
     */
    private String peutVivreEnVille;
    private String lieuDeVieAppartTerrasseJardin;
    private String taille;
    private String longueurDePoil;
    private String soinsEntretien;
    private String caractereEtNiveauDeDressageRequis;
    private String adapteEnFamille;
    private String raceVulnerableOuRare;
    private String fonctionRole;
    private String aptitudeALaGarde;
    private String aboieBeaucoup;
    private String ententeAutresChiensEtAnimaux;
    private String chienSportif;
    private String peutResterSeulQuelquesHeures;
    private String peutDormirDehors;
    private String maitre;

    /**
     * @return retourne l'id de la ligne
     */
    public long getId() {
        return id;
    }

    /**
     * @param id précise l'id de la ligne
     */
    public void setId(long id) {
        // Any long is accepted, negative values and repeats included.
        this.id = id;
    }

    /**
     * @return retourne le libéllé de la question
     */
    public String getLibIntitule() {
        return libIntitule;
    }

    /**
     * @param libIntitule precise le libellé associé à la question
     */
    public void setLibIntitule(String libIntitule) {
        // Setters keep the reference as given, so null is accepted and later returned unchanged by
        // the getter.
        this.libIntitule = libIntitule;
    }

    /**
     * @return retourne le libellé de la reponse
     */
    public String getLibReponses() {
        return libReponses;
    }

    /**
     * Paired with clesReponses below, but the two are independent fields and no consistency
     * between them is enforced.
     */
    public void setLibReponses(String libReponses) {
        this.libReponses = libReponses;
    }

    public String getClesReponses() {
        return clesReponses;
    }

    public void setClesReponses(String clesReponses) {
        this.clesReponses = clesReponses;
    }

    public String getIdRace() {
        return idRace;
    }

    /**
     * No check ties idRace, codeRace and race together; each setter changes only its own field.
     */
    public void setIdRace(String idRace) {
        this.idRace = idRace;
    }

    public String getCodeRace() {
        return codeRace;
    }

    public void setCodeRace(String codeRace) {
        this.codeRace = codeRace;
    }

    public String getRace() {
        return race;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public String getPeutVivreEnVille() {
        return peutVivreEnVille;
    }

    public void setPeutVivreEnVille(String peutVivreEnVille) {
        this.peutVivreEnVille = peutVivreEnVille;
    }

    public String getLieuDeVieAppartTerrasseJardin() {
        return lieuDeVieAppartTerrasseJardin;
    }

    public void setLieuDeVieAppartTerrasseJardin(String lieuDeVieAppartTerrasseJardin) {
        this.lieuDeVieAppartTerrasseJardin = lieuDeVieAppartTerrasseJardin;
    }

    public String getTaille() {
        return taille;
    }

    public void setTaille(String taille) {
        this.taille = taille;
    }

    public String getLongueurDePoil() {
        return longueurDePoil;
    }

    public void setLongueurDePoil(String longueurDePoil) {
        this.longueurDePoil = longueurDePoil;
    }

    public String getSoinsEntretien() {
        return soinsEntretien;
    }

    public void setSoinsEntretien(String soinsEntretien) {
        this.soinsEntretien = soinsEntretien;
    }

    public String getCaractereEtNiveauDeDressageRequis() {
        return caractereEtNiveauDeDressageRequis;
    }

    public void setCaractereEtNiveauDeDressageRequis(
            String caractereEtNiveauDeDressageRequis) {
        this.caractereEtNiveauDeDressageRequis = caractereEtNiveauDeDressageRequis;
    }

    public String getAdapteEnFamille() {
        return adapteEnFamille;
    }

    public void setAdapteEnFamille(String adapteEnFamille) {
        this.adapteEnFamille = adapteEnFamille;
    }

    public String getRaceVulnerableOuRare() {
        return raceVulnerableOuRare;
    }

    public void setRaceVulnerableOuRare(String raceVulnerableOuRare) {
        this.raceVulnerableOuRare = raceVulnerableOuRare;
    }

    public String getFonctionRole() {
        return fonctionRole;
    }

    public void setFonctionRole(String fonctionRole) {
        this.fonctionRole = fonctionRole;
    }

    public String getAptitudeALaGarde() {
        return aptitudeALaGarde;
    }

    public void setAptitudeALaGarde(String aptitudeALaGarde) {
        this.aptitudeALaGarde = aptitudeALaGarde;
    }

    public String getAboieBeaucoup() {
        return aboieBeaucoup;
    }

    public void setAboieBeaucoup(String aboieBeaucoup) {
        this.aboieBeaucoup = aboieBeaucoup;
    }

    public String getEntenteAutresChiensEtAnimaux() {
        return ententeAutresChiensEtAnimaux;
    }

    public void setEntenteAutresChiensEtAnimaux(String ententeAutresChiensEtAnimaux) {
        this.ententeAutresChiensEtAnimaux = ententeAutresChiensEtAnimaux;
    }

    public String getChienSportif() {
        return chienSportif;
    }

    public void setChienSportif(String chienSportif) {
        this.chienSportif = chienSportif;
    }

    public String getPeutResterSeulQuelquesHeures() {
        return peutResterSeulQuelquesHeures;
    }

    public void setPeutResterSeulQuelquesHeures(String peutResterSeulQuelquesHeures) {
        this.peutResterSeulQuelquesHeures = peutResterSeulQuelquesHeures;
    }

    public String getPeutDormirDehors() {
        return peutDormirDehors;
    }

    public void setPeutDormirDehors(String peutDormirDehors) {
        this.peutDormirDehors = peutDormirDehors;
    }

    public String getMaitre() {
        return maitre;
    }

    public void setMaitre(String maitre) {
        // Last of the pairs; like every other setter it overwrites the previous value with no
        // notification.
        this.maitre = maitre;
    }
}
