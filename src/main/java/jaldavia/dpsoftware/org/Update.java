package jaldavia.dpsoftware.org;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public class Update extends Activity {
	static String html="";  
	/**
	 * The check runs on a new Thread at each call to update(). The address of the update file is
	 * the system property update.url, by default the vendor's.
	 */
	static Runnable checkUpdate = new Runnable() {         
	        public void run() {         
	                try {         
	                        URL updateURL = new URL(System.getProperty("update.url", "https://www.software-vendor.example/JaldaVia/update_android.txt"));         
	                        URLConnection conn = updateURL.openConnection();         
	                        InputStream is = conn.getInputStream();         
	                        BufferedInputStream bis = new BufferedInputStream(is,8000);         
	                                        ByteArrayBuffer baf = new ByteArrayBuffer(50);                  
	                        int current = 0;         
	                        try {
	                                while((current = bis.read()) != -1){         
	                                        baf.append((byte)current);         
	                                }       
	                        } finally {
	                                bis.close();
	                        }
	             html = new String(baf.toByteArray());
	             // The last line of the update file is the newest version, such as 1.1. It is compared
	             // with versionStr number by number: only a higher one is an update, and a response
	             // that holds no version fails as an error.
	             String[] righe = html.trim().split("\n");
	             String[] nuova = righe[righe.length - 1].trim().split("\\."), attuale = MRPRO.Home.versionStr.split("\\.");
	             int confronto = 0;
	             for (int i = 0; confronto == 0 && i < Math.max(nuova.length, attuale.length); i++)
	            	 confronto = Integer.compare(i < nuova.length ? Integer.parseInt(nuova[i]) : 0, i < attuale.length ? Integer.parseInt(attuale[i]) : 0);
	             if(confronto<=0){
	            	//Non c'è un aggiornamento
	            	Info.condizione=2;
	            	Info.stringaInfo+="You have the latest version available.";
	             }else{
	            	 //C'è un aggiornamento!
	            	 Info.condizione=1;
	            	 Info.stringaInfo+="An update was found! \nClick on the download button to start downloading the new Mortgage Refinancing PRO version.";
	             }
	        } catch(Exception e) {         
	            // Any network or read failure, including a missing connection during the read, is
	            // reported through an alert instead of reaching the thread.
	            MRPRO.alertWidget("Error", ""+e);
	        }         
	    }         
	};
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
	}
	
	static void update(){
		// The check thread starts only when an active connected network exists; otherwise the user
		// is alerted and nothing is fetched.
		if(haveInternet()){
			new Thread(checkUpdate).start();	
		}  
	}
	
	//Controllo per la connessione ad internet
	private static boolean haveInternet() {
	    ConnectivityManager cm = (ConnectivityManager) MRPRO.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo ni = cm.getActiveNetworkInfo();
	    if (ni==null || !ni.isConnected()) {
	            MRPRO.alertWidget("Error", "Please configure your internet connection.");
	    		return false;
	    }else if (ni.isRoaming()) {
	    		return true;
	    }
	    return true;
	}
	
	static void downloadAPK(){
		Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.software-vendor.example/JaldaVia/bin/android/JaldaVia_Android.apk"));
		MRPRO.instance.startActivity(i);
	}
	
}
