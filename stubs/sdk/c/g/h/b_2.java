// Stand-in for the Pollfish survey SDK, which is not rebuilt here: the survey not available callback.
package c.g.h;

public interface b_2 {
    void f();
}
