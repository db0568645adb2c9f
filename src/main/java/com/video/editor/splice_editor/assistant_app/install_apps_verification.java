/*
 * Shows up to three promoted apps and a submit button that gates a stored link. loadPreferences
 * fills every text, URL, flag and link field from default SharedPreferences, and onCreate calls it
 * before binding views because the views are filled from those fields. Tapping a promoted row
 * opens that row's stored string as an ACTION_VIEW URI. Submit opens the locked link only when
 * checkedPackageName is installed; otherwise it shows an alert and a toast. A rotation animation
 * runs on the loading image from creation onward.
 */
package com.video.editor.splice_editor.assistant_app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class install_apps_verification extends AppCompatActivity
{
  public RelativeLayout appThreeLayout;
  public RelativeLayout appTwoLayout;
  public RelativeLayout downloadAppOneLayout;
  public Animation rotateAnimation;
  public RelativeLayout downloadAppThreeLayout;
  public RelativeLayout downloadAppTwoLayout;
  public ImageView appIconOne;
  public ImageView appIconThree;
  public TextView appTitleThree;
  public TextView appTitleTwo;
  public ImageView submitButton;
  public String appThreeVisible;
  public ImageView appIconTwo;
  public String appTwoVisible;
  public TextView appTitleOne;
  public ImageView loadingView;
  public String lockedApkLink;
  public String appOneTitle;
  public String appTwoTitle;
  public String appThreeTitle;
  public String appOneIconUrl;
  public String appTwoIconUrl;
  public String appOnePackage;
  public String appThreeIconUrl;
  public String appTwoPackage;
  public String appThreePackage;
  public TextView rateThisText;
  public String checkedPackageName;
  public String ratingContent;

  /**
   * getPackageInfo throws NameNotFoundException for an unknown package; that exception is
   * swallowed and turned into false, while flag 0 asks for no extra package details.
   */
  public final boolean isAppInstalled(String packageName) {
    try {
      getPackageManager().getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return false;
  }


  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_install_apps_verification);
    // Must run first: the rating text, icon URLs and titles set below come from the fields it
    // fills.
    loadPreferences();
    this.rateThisText = findViewById(R.id.textratethis);

    this.rateThisText.setText(this.ratingContent);
    this.downloadAppOneLayout = findViewById(R.id.downloadapponeLayout);
    this.downloadAppTwoLayout = findViewById(R.id.downloadapptwoLayout);
    this.downloadAppThreeLayout = findViewById(R.id.downloadappthreeLayout);
    this.loadingView = findViewById(R.id.loadingverification);
    this.submitButton = findViewById(R.id.submitifinstalled);
    this.appIconOne = findViewById(R.id.appiconone);
    this.appTitleOne = findViewById(R.id.apptitleone);
    // Glide loads the icon asynchronously; if the preference is missing, the fallback string
    // "apponeicon" is what gets passed as the load source.
    Glide.with(this).load(this.appOneIconUrl).into(this.appIconOne);
    this.appTitleOne.setText(this.appOneTitle);
    this.appIconTwo = findViewById(R.id.appicontwo);
    this.appTitleTwo = findViewById(R.id.apptitletwo);
    this.appTwoLayout = findViewById(R.id.apptwolayout);
    Glide.with(this).load(this.appTwoIconUrl).into(this.appIconTwo);
    this.appTitleTwo.setText(this.appTwoTitle);
    // The row becomes visible only on the exact value "1"; a missing key yields
    // "setvisibleapptwo", which fails, so the row keeps the visibility the layout gives it.
    if ((this.appTwoVisible != null) &&
            (this.appTwoVisible.equals("1")))
    {
      this.appTwoLayout.setVisibility(View.VISIBLE); }
    this.appIconThree = findViewById(R.id.appiconthree);
    this.appTitleThree = findViewById(R.id.apptitlethree);
    this.appThreeLayout = findViewById(R.id.appthreelayout);
    Glide.with(this).load(this.appThreeIconUrl).into(this.appIconThree);
    this.appTitleThree.setText(this.appThreeTitle);
    // Same rule as app two: only "1" shows the row.
    if ((this.appThreeVisible != null) &&
            (this.appThreeVisible.equals("1")))
    {
      this.appThreeLayout.setVisibility(View.VISIBLE);
    }

    // One alert is built here and reused for every failed submit; with setCancelable(false) back
    // and outside taps leave it open, so only the OK button, whose handler is empty, dismisses it.
    final AlertDialog.Builder alert = new AlertDialog.Builder(this);
    alert.setMessage("Please complete the Verification step first by installing the Apps above !");
    alert.setCancelable(false);
    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {  }
    });
    final AlertDialog dialog = alert.create();
    this.appTitleOne.setText(this.appOneTitle);



    this.submitButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        // Success depends only on checkedPackageName being installed; the three promoted packages
        // are not checked here.
        if (install_apps_verification.this.isAppInstalled(install_apps_verification.this.checkedPackageName)) {
          install_apps_verification.this.openLockedApk();
        }
        else {
          dialog.show();
          // A long toast anchored to the bottom edge accompanies the alert.
          Toast notInstalledAlertToast = Toast.makeText(install_apps_verification.this, "APPS Not Installed!", Toast.LENGTH_LONG);
          notInstalledAlertToast.setGravity(Gravity.BOTTOM, 0, 0);
          notInstalledAlertToast.show();
        }
      }
    });
    // Each row opens its own stored string parsed as a URI; if no installed activity handles that
    // URI, startActivity throws ActivityNotFoundException.
    this.downloadAppOneLayout.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view){ install_apps_verification.this.openAppOne(); }
    });
    this.downloadAppTwoLayout.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) { install_apps_verification.this.openAppTwo(); }
    });
    this.downloadAppThreeLayout.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) { install_apps_verification.this.openAppThree(); }
    });

    // loadingView was bound above, so the animation has a target view.
    startLoadingAnimation();
  }

  /**
   * Each getString uses its own key as the default, so a missing "apponetitle" shows the literal
   * text apponetitle, and a missing visibility flag never equals "1".
   */
  public void loadPreferences() {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    this.appOneIconUrl = sharedPreferences.getString("apponeicon", "apponeicon");
    this.appOneTitle = sharedPreferences.getString("apponetitle", "apponetitle");
    this.appOnePackage = sharedPreferences.getString("apponepackage", "apponepackage");
    this.appTwoVisible = sharedPreferences.getString("setvisibleapptwo", "setvisibleapptwo");
    this.appTwoIconUrl = sharedPreferences.getString("apptwoicon", "apptwoicon");
    this.appTwoTitle = sharedPreferences.getString("apptwotitle", "apptwotitle");
    this.appTwoPackage = sharedPreferences.getString("apptwopackage", "apptwopackage");
    this.appThreeVisible = sharedPreferences.getString("setvisibleappthree", "setvisibleappthree");
    this.appThreeIconUrl = sharedPreferences.getString("appthreeicon", "appthreeicon");
    this.appThreeTitle = sharedPreferences.getString("appthreetitle", "appthreetitle");
    this.appThreePackage = sharedPreferences.getString("appthreepackage", "appthreepackage");
    this.lockedApkLink = sharedPreferences.getString("linkApkLocked", "linkApkLocked");
    this.checkedPackageName = sharedPreferences.getString("checkedpackagename", "checkedpackagename");
    this.ratingContent = sharedPreferences.getString("txtratingcontent", "txtratingcontent");
  }

  public void openAppOne() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.appOnePackage)));
  }

  public void openAppThree() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.appThreePackage)));
  }

  public void openAppTwo() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.appTwoPackage)));
  }

  /**
   * Reached only from the submit handler after the install check passes; the link is parsed as a
   * URI for ACTION_VIEW.
   */
  public void openLockedApk() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.lockedApkLink)));
  }

  /**
   * Loads the rotate animation resource and starts it on the loading image; loadingView must
   * already be bound or startAnimation throws NullPointerException.
   */
  public void startLoadingAnimation() {
    this.rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
    this.loadingView.startAnimation(this.rotateAnimation);
  }
}
