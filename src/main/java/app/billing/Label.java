package app.billing;

public final class Label {
    public final String value;

    public Label(String str) {
        this.value = str;
    }
}
