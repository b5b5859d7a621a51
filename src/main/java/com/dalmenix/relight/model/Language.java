/*
 * Pairs a language name with a code and keeps each value twice, once in a private field and once
 * in the public name and code fields.
 */
package com.dalmenix.relight.model;

import kotlin.jvm.internal.Intrinsics;

public final class Language {
    private String strCountryCode;
    private String strLanguage;
    /** The same name and code, as the language list and picker read them; kept in step below. */
    public String name;
    public String code;

    public Language() {
    }

    /**
     * Both parameters must be non-null; the no-argument constructor leaves all four fields null.
     */
    public Language(String name, String code) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(code, "code");
        strLanguage = name;
        strCountryCode = code;
        this.name = name;
        this.code = code;
    }

    public final String getStrCountryCode() {
        return strCountryCode;
    }

    public final String getStrLanguage() {
        return strLanguage;
    }

    /**
     * The setters update both copies, but writing name or code directly leaves the private fields
     * unchanged.
     */
    public final void setStrCountryCode(String countryCode) {
        strCountryCode = countryCode;
        code = countryCode;
    }

    public final void setStrLanguage(String language) {
        strLanguage = language;
        name = language;
    }
}
