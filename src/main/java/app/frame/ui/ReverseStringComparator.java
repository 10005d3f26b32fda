/*
 * Orders strings in descending natural order by swapping operands: compare("a", "b") is
 * "b".compareTo("a"), which is positive, so "b" sorts first.
 */
package app.frame.ui;

import java.util.Comparator;

import runtime.NullChecks;

public final class ReverseStringComparator implements Comparator<String> {
    public final static ReverseStringComparator reverseOrder = new ReverseStringComparator();

    @Override // java.util.Comparator
    public final int compare(String first, String second) {
        NullChecks.checkExpression(first, "first");
        return second.compareTo(first);
    }
}
