// Stand-in for a firebase-auth internal class (firebase-auth is not served
// by any registry): the unchecked error thrown when a token's JSON can't be read.
package n7;

public class TokenParseException extends RuntimeException {
    public TokenParseException(Throwable cause) {
        super(cause);
    }

    public TokenParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
