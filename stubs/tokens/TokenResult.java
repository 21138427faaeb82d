// Stand-in for firebase-auth's internal id-token result, under the name the code uses (firebase-auth is not served
// by any registry): the token handed to id-token listeners.
package tokens;

public class TokenResult {
    private final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
