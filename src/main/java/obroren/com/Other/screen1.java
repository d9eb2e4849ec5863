/*
 * Shows a timed launch screen: onCreate reads three stored strings, resets the "bbb2" entry of the
 * "bbb1" preferences to "0", and then starts a countdown of about 3.5 seconds. When the countdown
 * ends, the stored "saved" value picks the next screen: "0" opens screennew and "1" opens
 * My_Points. Any other value leaves this screen open. Back presses are tracked through the twist
 * flag.
 */
package obroren.com.Other;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import fortysync.com.theblnc.R;

import java.util.concurrent.TimeUnit;

public class screen1 extends AppCompatActivity {
    /**
     * saved is read once in onCreate and decides the destination in onFinish; it defaults to "0"
     * when never stored, so that case goes to screennew.
     */
    String st1,saved,kl,TAG;
    boolean twist;ConnectionDetector cds;
    CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen1);
        st1 = getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("keynames", "0");
        saved = getSharedPreferences("saved", Context.MODE_PRIVATE).getString("saved", "0");
        kl = getSharedPreferences("ok1", Context.MODE_PRIVATE).getString("ok2", "0");
        SharedPreferences.Editor editor = getSharedPreferences("bbb1", Context.MODE_PRIVATE).edit();
        editor.putString("bbb2", "0");editor.apply();
        cds = new ConnectionDetector(screen1.this);

        // The timer must start only after saved is read, because its onFinish reads that field.
        time5();
     }

    @Override
    public void onBackPressed() {
        // twist is true only within one second of an earlier back press; a second press in that
        // window sends the user to the home screen and ends the process.
        if (twist) {
            Log.d(TAG,"click");
            Intent main = new Intent(Intent.ACTION_MAIN);
            main.addCategory(Intent.CATEGORY_HOME);
            main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main);
            System.exit(0);
            finish();
        }twist = true;Log.d(TAG,"twisttrue");
        Toast.makeText(screen1.this,"press Back again to exit", Toast.LENGTH_SHORT).show();

        // After one second this screen closes and twist is cleared, so a single back press also
        // leaves the screen, one second later.
        new android.os.Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                finish();
                Log.d(TAG,"twist"+twist);
                twist=false;
            }
        }, 1000);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel(); // a screen that was left opens no other
    }
    @Override
    protected void onPause() {
        super.onPause();


    }
    public void time5(){
        // Runs for 3490 ms with ticks about one second apart; only onFinish changes screens.
        timer = new CountDownTimer(3490, 1000) {
            @Override
            public void onTick(long millisec) {
                // Computes the seconds part, within the current minute, of the time left; for
                // example, 1490 ms left gives 1 - 0 = 1.
                if(TimeUnit.MILLISECONDS.toSeconds(millisec) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisec))==1) {
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                       }
                    }, 1000);

                }
            }@Override
            public void onFinish() {

                if (saved.equals("0")) {
                    startActivity(new Intent(screen1.this, screennew.class));
                    finish();
                    overridePendingTransition(R.transition.abc_popup_enter, R.transition.abc_popup_exit);
                } else if (saved.equals("1")) {
                    startActivity(new Intent(screen1.this, My_Points.class));
                    finish();
                    overridePendingTransition(R.transition.abc_popup_enter, R.transition.abc_popup_exit);
                }
            }
        }.start();
    }
    /**
     * Holds the context it was built with; only screen1 can build one through the private
     * constructor, which onCreate does.
     */
    public class ConnectionDetector {
        Context con;private ConnectionDetector(Context con){
            this.con=con;}}
}
