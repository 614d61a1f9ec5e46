/*
 * Factory handed to the ga constructor during setup: each call to a builds a new gk from the given
 * URI, listener and list of string pairs.
 */
package com.apptimize;

import android.util.Pair;

import java.net.URI;
import java.util.List;

public class Apptimize$38$1$3 implements bi.b
{
    public final Apptimize$38$1 outer;
    
    public Apptimize$38$1$3(final Apptimize$38$1 outer) {
        super();
        this.outer = outer;
    }
    
    @Override
    public bi a(final URI uri, final bi.a listener, final List<Pair<String, String>> list) {
        return new gk(uri, listener, list);
    }
}
