package com.valrinix.charentelibre;

public final class R {
    public static final class anim {
        public static final int push_bottom_in=0x7f040000;
        public static final int push_bottom_out=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int accessory_button=0x7f020000;
        public static final int back_btn=0x7f020001;
        public static final int back_btn_about=0x7f020002;
        public static final int bouton_prec=0x7f020003;
        public static final int bouton_rechercher=0x7f020004;
        public static final int bouton_suiv=0x7f020005;
        public static final int bouton_termine=0x7f020006;
        public static final int button_checked=0x7f020007;
        public static final int button_unckecked=0x7f020008;
        public static final int cadre=0x7f020009;
        public static final int comment_btn=0x7f02000a;
        public static final int custom_button=0x7f02000b;
        public static final int customdrawablecheckbox=0x7f02000c;
        public static final int els_cellimage_placeholder=0x7f02000d;
        public static final int email_btn=0x7f02000e;
        public static final int email_button=0x7f02000f;
        public static final int facebook_button=0x7f020010;
        public static final int fiche=0x7f020011;
        public static final int fleche=0x7f020012;
        public static final int fond_bouton_info_resa=0x7f020013;
        public static final int fond_bouton_info_resa_mail=0x7f020014;
        public static final int fond_bouton_info_resa_tel=0x7f020015;
        public static final int fond_bouton_info_resa_www=0x7f020016;
        public static final int footer=0x7f020017;
        public static final int gnr_ad=0x7f020018;
        public static final int header=0x7f020019;
        public static final int header_about=0x7f02001a;
        public static final int ic_1=0x7f02001b;
        public static final int ic_2=0x7f02001c;
        public static final int ic_3=0x7f02001d;
        public static final int ic_4=0x7f02001e;
        public static final int ic_launcher=0x7f02001f;
        public static final int ic_menu_search=0x7f020020;
        public static final int info=0x7f020021;
        public static final int logo=0x7f020022;
        public static final int logo_about=0x7f020023;
        public static final int narrow_button=0x7f020024;
        public static final int options_btn=0x7f020025;
        public static final int partager_button=0x7f020026;
        public static final int pin=0x7f020027;
        public static final int rounded_border=0x7f020028;
        public static final int splash=0x7f020029;
        public static final int telephone_btn=0x7f02002a;
        public static final int twitter_button=0x7f02002b;
        public static final int zoom_button=0x7f02002c;
    }
    public static final class id {
        public static final int EditCommune=0x7f0a002b;
        public static final int EditTag=0x7f0a0028;
        public static final int EditText01=0x7f0a0040;
        public static final int Layout=0x7f0a0036;
        public static final int LinearLayout01=0x7f0a0032;
        public static final int ListCommunes=0x7f0a0015;
        public static final int ListTags=0x7f0a0014;
        public static final int ListView01=0x7f0a0041;
        public static final int ScrollView01=0x7f0a000d;
        public static final int about_back_button=0x7f0a0001;
        public static final int backButton=0x7f0a000b;
        public static final int buttonDate=0x7f0a002e;
        public static final int buttonRafraichir=0x7f0a0030;
        public static final int buttonRechercher=0x7f0a0031;
        public static final int cadre_layout=0x7f0a0016;
        public static final int cadre_motscles=0x7f0a0012;
        public static final int carteLayout=0x7f0a004a;
        public static final int checkBox1=0x7f0a0018;
        public static final int checkBox10=0x7f0a0026;
        public static final int checkBox2=0x7f0a001a;
        public static final int checkBox3=0x7f0a001c;
        public static final int checkBox4=0x7f0a001d;
        public static final int checkBox5=0x7f0a001f;
        public static final int checkBox6=0x7f0a0020;
        public static final int checkBox7=0x7f0a0022;
        public static final int checkBox8=0x7f0a0023;
        public static final int checkBox9=0x7f0a0025;
        public static final int communeLabel=0x7f0a0046;
        public static final int dateLabel=0x7f0a0047;
        public static final int email_button=0x7f0a0007;
        public static final int fleche=0x7f0a0056;
        public static final int footerLayout=0x7f0a0037;
        public static final int google_map=0x7f0a003c;
        public static final int headerLayout=0x7f0a0000;
        public static final int horairesLabel=0x7f0a0048;
        public static final int info=0x7f0a0035;
        public static final int infoResaButton=0x7f0a004e;
        public static final int itembody=0x7f0a0055;
        public static final int itemimage=0x7f0a0042;
        public static final int layoutPubItineraire=0x7f0a003b;
        public static final int lbl1=0x7f0a0004;
        public static final int lbl2=0x7f0a0005;
        public static final int lbl3=0x7f0a0009;
        public static final int lbl4=0x7f0a000a;
        public static final int linear1=0x7f0a0002;
        public static final int linearBarreSearch=0x7f0a0027;
        public static final int linearButtons=0x7f0a002f;
        public static final int linearCheckBox1=0x7f0a0017;
        public static final int linearCheckBox2=0x7f0a001b;
        public static final int linearCheckBox3=0x7f0a001e;
        public static final int linearCheckBox4=0x7f0a0021;
        public static final int linearCheckBox5=0x7f0a0024;
        public static final int linearCommune=0x7f0a002a;
        public static final int linearDate=0x7f0a002d;
        public static final int linearLayout1=0x7f0a0006;
        public static final int linearTags=0x7f0a0013;
        public static final int lineartext1=0x7f0a000f;
        public static final int logo=0x7f0a000c;
        public static final int loupeCommune=0x7f0a002c;
        public static final int loupeTag=0x7f0a0029;
        public static final int nameLabel=0x7f0a0044;
        public static final int narrow_button=0x7f0a0051;
        public static final int numVersion=0x7f0a0003;
        public static final int optionsButton=0x7f0a0034;
        public static final int options_layout=0x7f0a000e;
        public static final int partageLayout=0x7f0a0052;
        public static final int partager_button=0x7f0a0053;
        public static final int partager_label=0x7f0a0054;
        public static final int placeLabel=0x7f0a0045;
        public static final int progressBar=0x7f0a003a;
        public static final int pubimage=0x7f0a0039;
        public static final int questions_quiz=0x7f0a0019;
        public static final int relativeLayout1=0x7f0a005b;
        public static final int retour=0x7f0a0057;
        public static final int rssDetailsText=0x7f0a0033;
        public static final int rss_details_stub=0x7f0a0049;
        public static final int rssitems=0x7f0a0038;
        public static final int shareitems=0x7f0a0058;
        public static final int splash=0x7f0a005a;
        public static final int tarif=0x7f0a004c;
        public static final int tarifLabel=0x7f0a004b;
        public static final int telephone_button=0x7f0a0008;
        public static final int textId=0x7f0a0059;
        public static final int textLabel1=0x7f0a0010;
        public static final int textLabel2=0x7f0a0011;
        public static final int typeLabel=0x7f0a0043;
        public static final int view1=0x7f0a003d;
        public static final int view2=0x7f0a003f;
        public static final int voirCarte=0x7f0a004f;
        public static final int voirItineraire=0x7f0a003e;
        public static final int webview=0x7f0a005c;
        public static final int zoomLayout=0x7f0a004d;
        public static final int zoom_button=0x7f0a0050;
    }
    public static final class layout {
        public static final int about_layout=0x7f030000;
        public static final int add_border_image=0x7f030001;
        public static final int filters=0x7f030002;
        public static final int general_rss_details=0x7f030003;
        public static final int main=0x7f030004;
        public static final int mapview=0x7f030005;
        public static final int result=0x7f030006;
        public static final int rssdetails=0x7f030007;
        public static final int rssitem=0x7f030008;
        public static final int share=0x7f030009;
        public static final int shareitem=0x7f03000a;
        public static final int simple_list_item_1=0x7f03000b;
        public static final int splash=0x7f03000c;
        public static final int webview=0x7f03000d;
    }
    public static final class plurals {
        public static final int search_results=0x7f080000;
    }
    public static final class raw {
        public static final int definitions=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int choose_email_client=0x7f070002;
        public static final int email_sign=0x7f070003;
        public static final int hello=0x7f070000;
        public static final int loading_content=0x7f07000d;
        public static final int loading_title=0x7f07000c;
        public static final int mapskey=0x7f070004;
        public static final int menu_search=0x7f070007;
        public static final int no_results=0x7f07000a;
        public static final int search_hint=0x7f070006;
        public static final int search_instructions=0x7f070009;
        public static final int search_label=0x7f070005;
        public static final int settings_description=0x7f070008;
        public static final int title_evenements=0x7f07000b;
    }
    public static final class style {
        public static final int CAFont=0x7f090006;
        public static final int DefaultFontCell=0x7f090000;
        public static final int FormFont=0x7f090005;
        public static final int LargeFontCell=0x7f090002;
        public static final int MediumFontCell=0x7f090001;
        public static final int RedFont=0x7f090004;
        public static final int SmallFont=0x7f090003;
    }
    public static final class xml {
        public static final int searchable=0x7f050000;
    }
}
