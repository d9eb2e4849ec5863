/*
 * Builds the invite tab: it inflates the layout, reads the stored user key, and waits for the
 * wallet node under that key to hold a value before deriving a refer code from the key. The code
 * is shown on screen, written back to the wallet database as two nodes, and saved to the
 * "refercode" preferences that MainFlash reads when sharing. A native ad is requested at the same
 * time and, once loaded, is rendered into the layout's ad container.
 */
package obroren.com.Other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import fortysync.com.theblnc.R;

public class Invite_fragment extends Fragment {

    double bonusAmount;
    /**
     * Root of the inflated layout, kept so the asynchronous callbacks below can still find views
     * after onCreateView has returned.
     */
    View view;
    String pendingAmount,pointsAmount;
    NativeAd nativeAd;

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        // Inflate the layout for this fragment
        view =  inflater.inflate(R.layout.fragment_invite, container, false);

        FragmentActivity activity = getActivity();
        assert activity != null;

        //getting values from sharedpreference
        SharedPreferences settings = activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // The same key MainFlash and My_Points read; with no stored key it is "0", which takes the
        // numeric branch below and yields refer code "0".
        String userKey = settings.getString("keynames", "0");

        String trimmedKey = userKey.trim();

        Context context = getContext();
        assert context != null;
        Firebase.setAndroidContext(context);
        Firebase ref = new Firebase("https://wallet-db.example/"+userKey);

        // A persistent listener: it fires once with the current value and again on every change,
        // so each balance update recomputes and rewrites the refer code.
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                String data = dataSnapshot.getValue(String.class);

                if (data != null) {

                 // For a key starting with a space, the trimmed key is put into the hider view,
                 // read back and parsed: " 42" gives 42, then "4220", then 4220 and refer code
                 // 2110.
                 if(userKey.startsWith(" ")){


                     bonusAmount = 3;
                     pointsAmount = "0";
                     pendingAmount = "0";
                        TextView textView;
                     textView = view.findViewById(R.id.hider);
                     textView.setText(trimmedKey);
                     String getValue = textView.getText().toString();
                     // The trimmed key must be a whole number in int range, and the suffixed value
                     // must fit too: 99999999 gives "9999999920", which exceeds the int maximum
                     // and throws NumberFormatException.
                     int h = Integer.parseInt(getValue);
                     String value = String.valueOf(h)+"20";
                     int j = Integer.parseInt(value);
                     int k = j/2;

                     String refer_code = String.valueOf(k);

                     TextView codeView;
                     codeView = view.findViewById(R.id.code);
                     codeView.setText(refer_code);

                     // Writes two nodes: the code with "1" appended maps to the raw user key, and
                     // the code itself maps to its own text, so code 2110 gives 21101 holding the
                     // key and 2110 holding "2110".
                     new Firebase("https://wallet-db.example/").child(codeView.getText().toString()+"1").setValue(userKey);
                     new Firebase("https://wallet-db.example").child(codeView.getText().toString()).setValue(codeView.getText().toString());
                    }
                    else{

                     bonusAmount = 3;
                     pointsAmount = "0";
                     pendingAmount = "0";

                     // The long cast truncates toward zero: key "1000000" gives 30.00003… and
                     // refer code 30, and any key below 33333 gives 0; a non-numeric key throws
                     // NumberFormatException.
                     String refer = String.valueOf((long) (Double.parseDouble(userKey)/33333));

                        TextView codeView;
                     codeView = view.findViewById(R.id.code);
                     codeView.setText(refer);

                     //uploading data

                     new Firebase("https://wallet-db.example/").child(codeView.getText().toString()+"1").setValue(userKey);
                     new Firebase("https://wallet-db.example").child(codeView.getText().toString()).setValue(codeView.getText().toString());
                    }
                    // the code MainFlash shares
                    TextView codeView = view.findViewById(R.id.code);
                    // apply writes asynchronously; until this has run once, copyclick in MainFlash
                    // falls back to "0".
                    activity.getSharedPreferences("refercode", Context.MODE_PRIVATE).edit().putString("refercode", codeView.getText().toString()).apply();
                }

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

        nativeAd = new NativeAd(getContext(), "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(new NativeAdListener() {
            @Override public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            // Runs only on a successful load and appends the fixed-height rendering to the ad
            // container; on failure the container stays empty because onError does nothing.
            @Override public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                View adView = NativeAdView.render(getContext(), nativeAd, NativeAdView.Type.HEIGHT_300);
                RelativeLayout nativeAdContainer = view.findViewById(R.id.jop);

                nativeAdContainer.addView(adView);
            }

            @Override public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // load ad into memory
        nativeAd.loadAd();

         return view;
    }
}
