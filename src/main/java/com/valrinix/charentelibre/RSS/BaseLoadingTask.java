/*
 * Runs a background load and hands its typed result to a listener on the UI thread, optionally
 * behind a progress dialog the user can cancel. The constructor turns a string resource into a
 * tag. A non-empty tag makes onPreExecute show the dialog with this task as its cancel listener,
 * so backing out of the dialog calls cancel(true) on the task. onPostExecute closes the dialog and
 * then notifies the listener, while onCancelled only dismisses a dialog that is still showing.
 * Subclasses supply doInBackground.
 */
package com.valrinix.charentelibre.RSS;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.valrinix.charentelibre.R;

public abstract class BaseLoadingTask<T> extends AsyncTask<String,Integer,T>
		implements DialogInterface.OnCancelListener {
	public interface OnLoadListener<T> {
		/**
		 * Receives whatever doInBackground returned, null included, and only when the task was not
		 * cancelled.
		 */
		void onPostLoad(T result);
	}
	
	private OnLoadListener<T> mOnLoadListener;
    private Context mContext;
    
    /**
     * Stays null when the tag is empty, which is why every use is null-checked.
     */
    private ProgressDialog mProgressDialog;
	private String mTaskTag;


    public BaseLoadingTask (Context ctx, OnLoadListener<T> ol, int strId)
    {
		mContext = ctx;
		mOnLoadListener = ol;
		// A strId of 0 gives the empty tag that suppresses the dialog. Any other id is resolved
		// immediately, so it must name an existing string resource or getText throws.
		mTaskTag = (strId == 0) ? "" : mContext.getResources().getText(strId).toString();
    }

	
	/**
	 * Display a progress dialog box before executing the task,
	 * unless the task has no tag
	 */
    @Override
    protected void onPreExecute() {
    	// The two true flags make the dialog indeterminate and cancelable, and the tag fills the
    	// placeholder of the loading_content format string.
    	if(! mTaskTag.equals(""))
    		mProgressDialog = ProgressDialog.show(mContext,
    			mContext.getResources().getString(R.string.loading_title),
    			String.format(mContext.getResources().getString(R.string.loading_content), mTaskTag),
                true,
                true,
                this);
    	super.onPreExecute();
    }
    
    @SuppressWarnings("unchecked")
	@Override
    protected void onPostExecute(T result) {
  	  if(mProgressDialog != null) {
  		  // The dialog is closed before the listener runs, so the listener works on a screen
  		  // without it.
  		  mProgressDialog.cancel();
  	  }
  	  if(mOnLoadListener != null) {
  		  mOnLoadListener.onPostLoad(result);
  	  }
  	  
  	super.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {
  	  super.onCancelled();
  	  // Reached instead of onPostExecute after cancellation, so the listener is never called on
  	  // this path.
  	  if((mProgressDialog != null) && mProgressDialog.isShowing()) {
  		  mProgressDialog.dismiss();
  	  }
    }

    /**
     * Cancel execution of AsyncTask when the progress dialog is cancelled
     */
    public void onCancel(DialogInterface dialog) {
    	// cancel(true) interrupts the worker thread, and AsyncTask then routes completion to
    	// onCancelled.
    	BaseLoadingTask.this.cancel(true);
    }
    
/**
 * Check if a network is active and connected.
 * @return boolean indicating if a network is available.
 */
	public boolean isNetworkAvailable() {
		// Returns true at the first network in the CONNECTED state. It returns false when the
		// service or its info array is null, or when none is connected.
		ConnectivityManager connectMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectMgr != null) {
			NetworkInfo[] netInfo = connectMgr.getAllNetworkInfo();
			if (netInfo != null) {
				for (int i = 0; i < netInfo.length; i++) {
					if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
 /**
  * @return the mProgressDialog
  */
 public ProgressDialog getmProgressDialog() {
 		// Null when no tag was given or before onPreExecute has run.
 		return mProgressDialog;
 }
}
