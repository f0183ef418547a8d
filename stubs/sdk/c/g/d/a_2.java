// Stand-in for the Pollfish survey SDK, which is not rebuilt here: what is known of a survey.
package c.g.d;

public class a_2 {
    private final int reward;
    private final int cpa;
    private final String surveyClass;
    private final int incidenceRate;
    private final int lengthOfInterview;

    public a_2(int reward, int cpa, String surveyClass, int incidenceRate, int lengthOfInterview) {
        this.reward = reward;
        this.cpa = cpa;
        this.surveyClass = surveyClass;
        this.incidenceRate = incidenceRate;
        this.lengthOfInterview = lengthOfInterview;
    }

    public int a() {
        return reward;
    }

    public int b() {
        return cpa;
    }

    public String c() {
        return surveyClass;
    }

    public int d() {
        return incidenceRate;
    }

    public int e() {
        return lengthOfInterview;
    }
}
