/*
 * Shows five task tiles and marks each as done or open from five separate preference flags.
 * onCreate reads each flag and greys out and disables the tile of any finished task. It shows the
 * reset button and its card only when all five flags hold their expected values. The reset click
 * restores every tile and writes "0" back to all five flags. T1 through T5 open one task screen
 * each, passing along the user key stored in "myPrefs", and close this screen.
 */
package obroren.com.Other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fortysync.com.theblnc.R;

public class Tasks extends AppCompatActivity {

    public Toolbar toolbar;

    /**
     * Each icon is disabled together with its tile when that task is done, and enabled again by
     * the reset click; the number in the name matches the preference pair checked in onCreate.
     */
    ImageView task1Icon;
    ImageView task2Icon;
    ImageView task3Icon;
    ImageView task4Icon;
    ImageView task5Icon;
    LinearLayout task1Layout;
    LinearLayout task2Layout;
    LinearLayout task3Layout;
    LinearLayout task4Layout;
    LinearLayout task5Layout;
    /**
     * Read from "myPrefs" under "keynames", or "0" when nothing is stored, and passed unchanged to
     * every task screen as the extra "jordan".
     */
    String userKey;
    String tips;
    SharedPreferences myprefs;

    @Override
    @SuppressLint({"SetTextl18n", "NewApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasks);
        // The toolbar becomes the action bar, and the home button shown as an up arrow is handled
        // in onOptionsItemSelected.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Ids b11 to b55 are the tiles of tasks 1 to 5; the same id with the suffix "a" is that
        // tile's icon.
        task1Layout = findViewById(R.id.b11);
        task2Layout = findViewById(R.id.b22);
        task3Layout = findViewById(R.id.b33);
        task4Layout = findViewById(R.id.b44);
        task5Layout = findViewById(R.id.b55);
        task1Icon = findViewById(R.id.b11a);
        task2Icon = findViewById(R.id.b22a);
        task3Icon = findViewById(R.id.b33a);
        task4Icon = findViewById(R.id.b44a);
        task5Icon = findViewById(R.id.b55a);


        SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", Activity.MODE_PRIVATE);
        userKey = sharedPreferences.getString("keynames", "0");
        // Each task keeps its flag in its own preferences file under its own key, and "0" is the
        // default when the flag was never written; a done flag holds the task's own number, so
        // task 3 counts as done only when "e"/"f" holds "3".
        SharedPreferences sharedPreferences1 = getSharedPreferences("a", Activity.MODE_PRIVATE);
        String s = sharedPreferences1.getString("b", "0");
        SharedPreferences sharedPreferences2 = getSharedPreferences("c", Activity.MODE_PRIVATE);
        String s1 = sharedPreferences2.getString("d", "0");
        SharedPreferences sharedPreferences3 = getSharedPreferences("e", Activity.MODE_PRIVATE);
        String s2 = sharedPreferences3.getString("f", "0");
        SharedPreferences sharedPreferences4 = getSharedPreferences("g", Activity.MODE_PRIVATE);
        String s3 = sharedPreferences4.getString("h", "0");
        SharedPreferences sharedPreferences5 = getSharedPreferences("i", Activity.MODE_PRIVATE);
        String s4 = sharedPreferences5.getString("j", "0");
        // Window.setStatusBarColor exists only from API 21, hence the version check; the status
        // bar colour shows only after the translucent flag is cleared and the
        // draws-system-bar-backgrounds flag is added.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorAfccent));

        }


        // A finished tile gets the gj6 background, and both tile and icon are disabled so they no
        // longer react to clicks; an unfinished tile keeps the look set in the layout.
        if (s.equals("1")) { // task 1
            task1Layout.setBackgroundResource(R.drawable.gj6);
            task1Layout.setEnabled(false);
            task1Icon.setEnabled(false);
        }

        if (s1.equals("2")) { // task 2
            task2Layout.setBackgroundResource(R.drawable.gj6);
            task2Layout.setEnabled(false);
            task2Icon.setEnabled(false);

        }
        if (s2.equals("3")) { // task 3

            task3Layout.setBackgroundResource(R.drawable.gj6);
            task3Layout.setEnabled(false);
            task3Icon.setEnabled(false);
        }
        if (s3.equals("4")) { // task 4

            task4Layout.setBackgroundResource(R.drawable.gj6);
            task4Layout.setEnabled(false);
            task4Icon.setEnabled(false);
        }

        if (s4.equals("5")) { // task 5

            task5Layout.setBackgroundResource(R.drawable.gj6);
            task5Layout.setEnabled(false);
            task5Icon.setEnabled(false);
        }



        // the reset button is only shown once all five tasks are done
        if (!s.equals("1")) { // task 1

            Button btn2 = findViewById(R.id.myio);
            CardView c2 = findViewById(R.id.myio2);
            btn2.setVisibility(View.GONE);
            c2.setVisibility(View.GONE);
        }

        else if (!s1.equals("2")) { // task 2

            Button btn2 = findViewById(R.id.myio);
            CardView c2 = findViewById(R.id.myio2);
            btn2.setVisibility(View.GONE);
            c2.setVisibility(View.GONE);
        }
        else if (!s2.equals("3")) { // task 3

            Button btn2 = findViewById(R.id.myio);
            CardView c2 = findViewById(R.id.myio2);
            btn2.setVisibility(View.GONE);
            c2.setVisibility(View.GONE);
        }


        else if (!s3.equals("4")) { // task 4


            Button btn2 = findViewById(R.id.myio);
            CardView c2 = findViewById(R.id.myio2);
            btn2.setVisibility(View.GONE);
            c2.setVisibility(View.GONE);
        }

        else if (!s4.equals("5")) { // task 5
            Button btn2 = findViewById(R.id.myio);
            CardView c2 = findViewById(R.id.myio2);
            btn2.setVisibility(View.GONE);
            c2.setVisibility(View.GONE);
        }
        else {
            Button btn2 = findViewById(R.id.myio);
            CardView c2 = findViewById(R.id.myio2);
            btn2.setVisibility(View.VISIBLE);
            c2.setVisibility(View.VISIBLE);

        }


        // The listener is attached even while the button is hidden, because a view set to GONE
        // receives no clicks.
        Button btn = findViewById(R.id.myio);

        // Capture button clicks
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {

                // Hides the reset controls again and gives all five tiles back the gj5 background
                // and their clickability, so the screen matches a fresh start without being
                // reopened.
                Button btn2 = findViewById(R.id.myio);
                CardView c2 = findViewById(R.id.myio2);
                btn2.setVisibility(View.GONE);
                c2.setVisibility(View.GONE);
                task5Layout.setBackgroundResource(R.drawable.gj5);
                task5Icon.setEnabled(true);
                task5Layout.setEnabled(true);
                task4Layout.setBackgroundResource(R.drawable.gj5);
                task4Icon.setEnabled(true);
                task4Layout.setEnabled(true);
                task3Layout.setBackgroundResource(R.drawable.gj5);
                task3Icon.setEnabled(true);
                task3Layout.setEnabled(true);
                task2Layout.setBackgroundResource(R.drawable.gj5);
                task2Icon.setEnabled(true);
                task2Layout.setEnabled(true);
                task1Layout.setBackgroundResource(R.drawable.gj5);
                task1Icon.setEnabled(true);
                task1Layout.setEnabled(true);

                // Writing "0" to each flag makes the next onCreate treat every task as open;
                // apply() updates the in-memory preferences at once and saves to disk in the
                // background.
                SharedPreferences.Editor editor1 = getSharedPreferences("a", MODE_PRIVATE).edit();
                editor1.putString("b", "0");
                editor1.apply();

                SharedPreferences.Editor editor2 = getSharedPreferences("c", MODE_PRIVATE).edit();
                editor2.putString("d", "0");
                editor2.apply();

                SharedPreferences.Editor editor3 = getSharedPreferences("e", MODE_PRIVATE).edit();
                editor3.putString("f", "0");
                editor3.apply();

                SharedPreferences.Editor editor4 = getSharedPreferences("g", MODE_PRIVATE).edit();
                editor4.putString("h", "0");
                editor4.apply();

                SharedPreferences.Editor editor5 = getSharedPreferences("i", MODE_PRIVATE).edit();
                editor5.putString("j", "0");
                editor5.apply();

            }
        });

    }

    /**
     * The single View parameter is the signature Android needs for a click handler named in a
     * layout. finish() removes this screen from the back stack, so a later visit builds a new
     * instance whose onCreate reads the flags again.
     */
    public void T1(View view) {
        Intent intent = new Intent(getBaseContext(), tttaaasskkk111.class);
        intent.putExtra("jordan", userKey);
        startActivity(intent);
        finish();


    }

    /**
     * Same pattern as T1: the task 2 screen gets the user key under "jordan", and this screen
     * closes.
     */
    public void T2(View view) {
        Intent intent = new Intent(getBaseContext(), ttasskk2.class);
        intent.putExtra("jordan", userKey);
        startActivity(intent);
        finish();
    }


    /**
     * Opens the task 3 screen with the user key and closes this screen.
     */
    public void T3(View view) {
        Intent intent = new Intent(getBaseContext(), ttasskk3.class);
        intent.putExtra("jordan", userKey);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the task 4 screen with the user key and closes this screen.
     */
    public void T4(View view) {
        Intent intent = new Intent(getBaseContext(), ttasskk4.class);
        intent.putExtra("jordan", userKey);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the task 5 screen with the user key and closes this screen.
     */
    public void T5(View view) {
        Intent intent = new Intent(getBaseContext(), ttasskk5.class);
        intent.putExtra("jordan", userKey);
        startActivity(intent);
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow enabled in onCreate reports the id android.R.id.home and closes this screen
        // like the back button; every item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Only closes the screen, with no transition, going back to whatever activity lies beneath
        // it.
        finish();
    }
}
