// Stand-in for the Pollfish survey SDK, which is not rebuilt here: the survey received callback.
package c.g.h;

public interface a_2 {
    void q(c.g.d.a_2 surveyInfo);
}
