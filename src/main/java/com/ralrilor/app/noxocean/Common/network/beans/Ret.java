package com.ralrilor.app.noxocean.Common.network.beans;

/**
 * Response envelope with payload d of type T. Erasure means parsing needs the full generic type.
 */
public class Ret<T> {

    // field names match the short JSON keys of the response
    public int c;
    public String m;
    public T d;

    public int getC() {
        return c;
    }

    public T getD() {
        return d;
    }

    public String getM() {
        return m;
    }

    public void setC(int c) {
        this.c = c;
    }

    public void setD(T d) {
        this.d = d;
    }

    public void setM(String m) {
        this.m = m;
    }

}
