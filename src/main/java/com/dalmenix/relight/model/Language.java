package com.dalmenix.relight.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * After the no-argument constructor both fields stay null. The setters store whatever they get,
 * including null.
 */
public final class Language {
    private String strCountryCode;
    private String strLanguage;

    public Language() {
    }

    public Language(String name, String code) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(code, "code");
        strLanguage = name;
        strCountryCode = code;
    }

    public final String getStrCountryCode() {
        return strCountryCode;
    }

    public final String getStrLanguage() {
        return strLanguage;
    }

    public final void setStrCountryCode(String countryCode) {
        strCountryCode = countryCode;
    }

    public final void setStrLanguage(String language) {
        strLanguage = language;
    }
}
