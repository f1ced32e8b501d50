/*
 * Factory registered as d.b: the first a() returns 2, and the second builds a plus.internal.k
 * client from the caller's settings, callbacks and options.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.gy;
import com.google.android.gms.plus.internal.PlusCommonExtras;

final class e implements com.google.android.gms.common.api.h {
   @Override
   public final int a() {
      return 2;
   }

   @Override
   public final com.google.android.gms.common.api.g a(Context context, Looper looper, gy settings, Object options,
         com.google.android.gms.common.api.l callbacks, com.google.android.gms.common.api.m failureListener) {
      f plusOptions;
      // Null options fall back to a default f, so plusOptions.b can be read below.
      if((plusOptions = (f)options) == null) {
         plusOptions = new f((byte)0);
      }

      // The list in plusOptions.b becomes an array, passed with an empty array and the app package
      // name given twice.
      return new com.google.android.gms.plus.internal.k(context, looper, callbacks, failureListener, new com.google.android.gms.plus.internal.h(settings.a(), settings.b(), (String[])plusOptions.b.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), new PlusCommonExtras()));
   }
}
