package com.veltara.laligaspain.objects;

/**
 * A language the app can be shown in, with its locale codes.
 */
public class Language {

    private String nameLanguage, codeLanguage, codeRegion;

    public Language(String nameLanguage, String codeLanguage, String codeRegion) {
        this.nameLanguage = nameLanguage;
        this.codeLanguage = codeLanguage;
        this.codeRegion = codeRegion;
    }

    public String getNameLanguage() {
        return nameLanguage;
    }

    public String getCodeLanguage() {
        return codeLanguage;
    }

    public String getCodeRegion() {
        return codeRegion;
    }
}
