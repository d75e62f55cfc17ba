package zalsaLix;

import java.util.EventObject;
import java.util.List;

public class QueryResultEvent extends EventObject {

    private List results;

    public QueryResultEvent(Object source, List results) {
        super(source);
        this.results = results;
    }

    public List getResults() {
        return results;
    }
}
