package com.peldelia.android;

public final class R
{
    private R() {
    }
}
