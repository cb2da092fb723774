package com.syletia.unreadw;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.SaveCallback;

public class UnReadApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();


        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            installation.put("appVersionCode", String.valueOf(pInfo.versionCode));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        installation.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {

                if (e != null)
                    Log.e("MS", "Parse saveInBackground-->" + e.getLocalizedMessage());


            }
        });


    }


    public void clickedStealthTapAd() {

        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.put("clickedAd", true);

        installation.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {

                if (e != null)
                    Log.e("MS", "Parse saveInBackground-->" + e.getLocalizedMessage());


            }
        });


    }
}
