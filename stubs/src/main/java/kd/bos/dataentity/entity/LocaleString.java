// Stand-in of the host platform's multi-language text: here one text for the current language.
package kd.bos.dataentity.entity;

public class LocaleString {
    private String localeValue;

    public LocaleString() {
    }

    public LocaleString(String localeValue) {
        this.localeValue = localeValue;
    }

    public String getLocaleValue() {
        return localeValue;
    }

    public void setLocaleValue(String localeValue) {
        this.localeValue = localeValue;
    }

    @Override
    public String toString() {
        return localeValue;
    }
}
