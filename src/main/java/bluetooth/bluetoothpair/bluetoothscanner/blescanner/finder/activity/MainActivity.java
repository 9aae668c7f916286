/*
 * Hosts the four-page pager that the home screen's buttons open, starting on the page named by the
 * "viewpager_position" extra. onCreate checks the permission list and builds the pager at once
 * when every entry is held. Otherwise it asks with request code 100, and
 * onRequestPermissionsResult builds the pager only when the first result is granted. A separate
 * check shows a toast when device location is off. Back starts MainActivity2 instead of finishing
 * this screen.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang.BaseLocaleActivity;
import app.databinding.ActivityMainBinding;
import permissions.PermissionUtils;
import app.ui.PagerAdapter;

public class MainActivity extends BaseLocaleActivity {
    ActivityMainBinding mainBinding;
    PagerAdapter pagerAdapter;


    /**
     * Page index read from the launching intent in setupViewPager. It is 0 when the extra is
     * absent, so the first page opens by default; the home screen sends 0 to 3.
     */
    int startPosition;

    Context context = this;

    /**
     * Checked and requested as one set in onCreate. The order matters, because
     * onRequestPermissionsResult reads only the first entry's result.
     */
    String [] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.VIBRATE,
            Manifest.permission.BLUETOOTH_CONNECT,


    };

    /**
     * On API 28 and up the LocationManager answers directly. Older releases read the secure
     * LOCATION_MODE setting, whose default of OFF makes a missing value count as disabled.
     */
    public static Boolean isLocationEnabled(Context ctx) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isLocationEnabled();
        } else {
            int mode = Settings.Secure.getInt(
                    ctx.getContentResolver(),
                    Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_OFF);
            return (mode != Settings.Secure.LOCATION_MODE_OFF);

        }
    }
    public void setupViewPager() {

        startPosition = getIntent().getIntExtra("viewpager_position", 0);
        // The adapter gets this activity's fragment manager, so this activity owns the page
        // fragments.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        mainBinding.viewPager.setAdapter(pagerAdapter);
        mainBinding.viewPager.setCurrentItem(startPosition);
        mainBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });





    }
    @Override
    public void onBackPressed() {

        // This activity is not finished here; MainActivity2 is started on top of it.
        startActivity(new Intent(this, MainActivity2.class));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mainBinding.getRoot());
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Request code 100 ties this request to the case handled in
                // onRequestPermissionsResult. The pager stays unbuilt until that callback sees a
                // grant.
                if (!PermissionUtils.hasPermissions(this , permissions)) {
            PermissionUtils.requestPermissions( this,  permissions, 100);
        } else {
            setupViewPager();

        }
        // Runs whether or not permissions are held. It only warns and does not stop the pager from
        // being built.
        if (!isLocationEnabled(MainActivity.this)) {
            Toast.makeText(context, "Please Turn On Your Location", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100: {
                // Only grantResults[0], the fine location result, decides. With location granted
                // but storage denied the pager is still built; with location denied only the toast
                // appears.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupViewPager();


                } else {
                    Toast.makeText(context, "Please allow Permission", Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

}
