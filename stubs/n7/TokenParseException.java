// Stand-in for a firebase-auth internal class under the minified name the code uses (firebase-auth is not served
// by any registry): the unchecked error thrown when a token's JSON can't be read.
package n7;

public class a_2 extends RuntimeException {
    public a_2(Throwable cause) {
        super(cause);
    }

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
