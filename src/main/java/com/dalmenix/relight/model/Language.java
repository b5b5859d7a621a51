package com.dalmenix.relight.model;

import ea.j_2;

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
        j_2.e(name, "name");
        j_2.e(code, "code");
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
