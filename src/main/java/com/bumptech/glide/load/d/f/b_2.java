/*
 * Turns a Bitmap resource into a BitmapDrawable resource by passing the Resources stored at
 * construction, together with the given resource, to s.a. i_2.a is applied to the Resources
 * argument before it is stored.
 */
package com.bumptech.glide.load.d.f;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import b.b.a.h.i_2;

import com.bumptech.glide.load.b.F;
import com.bumptech.glide.load.d.a.s;
import com.bumptech.glide.load.k;

public class b_2 implements e_2<Bitmap, BitmapDrawable> {
    private final Resources a;

    public b_2(Resources resources) {
        super();
        i_2.a(resources);
        this.a = resources;
    }

    @Override
    public F<BitmapDrawable> a(F<Bitmap> resource, k options) {
        return s.a(this.a, resource);
    }
}
