// Stand-in for the bundled library's internal class, written from its callers.
package x1;

public interface h_2 {
    Object apply(Object input);
}
