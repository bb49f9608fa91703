package com.valrinix.charentelibre.RSS;

import android.os.AsyncTask;
import android.util.Log;

import com.valrinix.charentelibre.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads one image to a local file. Expects params[0] as the remote URL and params[1] as the
 * destination path, and hands that path, or null when no file was saved, to every registered
 * listener.
 */
public class ImageLoadTask extends AsyncTask<String,Integer,String> {

	ArrayList<OnImageLoadListener> onImageLoadListenerList = new ArrayList<OnImageLoadListener>();
	
	@Override
	protected String doInBackground(String... params) {
		URL myFileUrl = null;
		String path = null;
        try {
        	Log.i("pgc", "image url " + params[0]);
            myFileUrl= new URL(params[0]);
            path = params[1];
            
    	    } catch (MalformedURLException e) {
    	        e.printStackTrace();
    	        return null;
    	    }
        HttpURLConnection conn = null;
        try{
            conn= (HttpURLConnection)myFileUrl.openConnection();
            // A timeout of 0 means the connection waits without limit.
            conn.setConnectTimeout(0);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();

            ByteArrayOutputStream swapStream = new ByteArrayOutputStream(); 
            byte[] buffer = new byte[512];
            int readBytes;
            // Reads in 512-byte chunks until read returns -1 at end of stream, buffering the whole
            // image in memory before saving.
            while ( is != null && (readBytes = is.read(buffer, 0, 512)) > 0) {
            swapStream.write(buffer, 0, readBytes);
            }
            byte[] array = swapStream.toByteArray();
            
            path = Utils.saveBitmap(array, path);
            swapStream.close();
            is.close();
            
            return path;
        }
        catch(IOException e){
            e.printStackTrace();
            path = null;
        }
        finally {
            // releases the connection and its stream, after an error too
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Reached after an IOException: no file was saved, so listeners get null.
        return path;
	}
	
	/**
	 * @param onImageLoadListener the onImageLoadListener to add
	 */
	public void addOnImageLoadListener(OnImageLoadListener onImageLoadListener) {
		// Listeners added before execute get both callbacks; one added later on the UI thread,
		// before the task finishes, still gets onFinished. The callbacks iterate this list on the
		// UI thread.
		this.onImageLoadListenerList.add(onImageLoadListener);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		for (OnImageLoadListener onImageLoadListener : this.onImageLoadListenerList) {
			Log.d("Poitou","Image load finished");
			onImageLoadListener.onFinished(result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		for (OnImageLoadListener onImageLoadListener : this.onImageLoadListenerList) {
			onImageLoadListener.onPrepare();
		}
	}

	public interface OnImageLoadListener {
		public void onPrepare();
		public void onFinished(String localUrl);
	}
}
