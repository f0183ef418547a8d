// Stand-in for the Pollfish survey SDK, which is not rebuilt here: the user's properties that a
// survey request carries, each kept under the name of its setter.
package c.g.e;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    final Map<String, String> values = new HashMap<>();

    public b_2 b(String key, String value) {
        values.put(key, value);
        return this;
    }

    public b_2 a(String value) {
        return b("a", value);
    }

    public b_2 c(String value) {
        return b("c", value);
    }

    public b_2 d(String value) {
        return b("d", value);
    }

    public b_2 f(String value) {
        return b("f", value);
    }

    public b_2 g(String value) {
        return b("g", value);
    }

    public b_2 h(String value) {
        return b("h", value);
    }

    public b_2 j(String value) {
        return b("j", value);
    }

    public b_2 k(String value) {
        return b("k", value);
    }

    public b_2 l(String value) {
        return b("l", value);
    }

    public b_2 m(String value) {
        return b("m", value);
    }

    public b_2 o(String value) {
        return b("o", value);
    }

    public b_2 p(String value) {
        return b("p", value);
    }

    public b_2 q(String value) {
        return b("q", value);
    }

    public b_2 r(String value) {
        return b("r", value);
    }

    public b_2 s(String value) {
        return b("s", value);
    }

    public b_2 u(String value) {
        return b("u", value);
    }

    public b_2 v(String value) {
        return b("v", value);
    }
}
