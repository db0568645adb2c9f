/*
 * Home-screen widget provider whose update callback only defers to AppWidgetProvider, so it
 * changes no widget views itself.
 */
package com.video.editor.splice_editor.assistant_app;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

public class SimpleWidgetProvider extends AppWidgetProvider {
   @Override
   public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
       super.onUpdate(context, appWidgetManager, appWidgetIds);
   }
}
