package zalsaLix;

/**
 * toString returns the unit name, so combo boxes show it and the name can be matched back by
 * selectUnit.
 */
public class QueryUnit {

    private String unit;
    private String queryString;

    public QueryUnit(String unit, String queryString) {
        this.queryString = queryString;
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public String toString() {
        return unit;
    }

    String getQueryString() {
        return queryString;
    }
}
