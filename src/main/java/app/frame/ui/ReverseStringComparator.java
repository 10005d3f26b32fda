package app.frame.ui;

import java.util.Comparator;

import runtime.NullChecks;

public final class ReverseStringComparator implements Comparator<String> {
    public final static ReverseStringComparator reverseOrder = new ReverseStringComparator();

    @Override // java.util.Comparator
    public final int compare(String str, String str2) {
        NullChecks.checkExpression(str, "s");
        // Compares the second argument to the first, which gives descending order; a null second
        // argument throws.
        return str2.compareTo(str);
    }
}
