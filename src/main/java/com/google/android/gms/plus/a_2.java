/*
 * Single-method interface taking a googleApiClient argument; field d.h holds an instance.
 */
package com.google.android.gms.plus;

public interface a_2 {
   void a(com.google.android.gms.common.api.j googleApiClient);
}
