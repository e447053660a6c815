// Stand-in of the host platform's enabled language.
package kd.bos.inte.api;

public class EnabledLang {
    private String number;
    private String name;
    private String langCode;
    private Boolean isDefault;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }
}
