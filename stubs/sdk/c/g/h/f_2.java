// Stand-in for the Pollfish survey SDK, which is not rebuilt here: the survey completed callback.
package c.g.h;

public interface f_2 {
    void c(c.g.d.a_2 surveyInfo);
}
