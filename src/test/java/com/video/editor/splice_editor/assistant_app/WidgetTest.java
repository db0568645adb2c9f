/*
 * Finds the app's widget receiver through the package manager, reads initialLayout from its
 * provider XML, and checks that a widget created with that layout shows the app name.
 */
package com.video.editor.splice_editor.assistant_app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Test
    public void addingTheWidgetShowsTheAppName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName());
        // get(0) requires the package to declare at least one receiver for APPWIDGET_UPDATE. The
        // assert then requires that receiver to be SimpleWidgetProvider.
        ActivityInfo receiver = context.getPackageManager()
                .queryBroadcastReceivers(update, PackageManager.GET_META_DATA).get(0).activityInfo;
        assertEquals(SimpleWidgetProvider.class.getName(), receiver.name);

        XmlResourceParser info = context.getResources().getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        // Steps past the document start and any earlier events, so the attribute lookup below
        // reads the appwidget-provider element.
        while (!"appwidget-provider".equals(info.getName())) {
            info.next();
        }
        // Read in the android namespace. getAttributeResourceValue returns 0 when the attribute is
        // absent.
        int initialLayout = info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int widgetId = widgets.createWidget(SimpleWidgetProvider.class, initialLayout);
        // The widget's root view must be a TextView, and its text must equal the app_name string.
        assertEquals(context.getString(R.string.app_name), ((TextView) widgets.getViewFor(widgetId)).getText());
    }
}
