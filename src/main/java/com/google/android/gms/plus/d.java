/*
 * Static constants for this API package: b is the e factory, c combines b with a, d and e wrap two
 * fixed scope strings, and f through j are single shared instances typed by this package's
 * interfaces.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.r;
import com.google.android.gms.internal.ob;
import com.google.android.gms.internal.oc;
import com.google.android.gms.internal.od;
import com.google.android.gms.internal.oe;
import com.google.android.gms.internal.of;

public final class d {
   public static final com.google.android.gms.common.api.i a = new com.google.android.gms.common.api.i();
   static final com.google.android.gms.common.api.h b = new e();
   /**
    * Static fields initialize top to bottom, so a and b must stay declared above c, or c would
    * receive null.
    */
   public static final com.google.android.gms.common.api.a_2 c = new com.google.android.gms.common.api.a_2(com.google.android.gms.plus.d.b,
         com.google.android.gms.plus.d.a);
   public static final r d = new r("https://www.googleapis.com/auth/plus.login");
   public static final r e = new r("https://www.googleapis.com/auth/plus.me");
   public static final b f = new oe();
   public static final c g = new of();
   public static final a_2 h = new ob();
   public static final o i = new od();
   public static final n j = new oc();
}
