package cit.myjavalib.UtilityGoogle;

/**
 * The languages that Translate can ask for, each with the code the translation service takes.
 */
public enum Language {

    ITALIAN("it"),
    ENGLISH("en"),
    FRENCH("fr"),
    CHINESE("zh");

    final String codice;

    Language(String codice) {
        this.codice = codice;
    }
}
