/*
 * Generic envelope that pairs a data payload with a list of errors, each with a getter and a
 * setter.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Error;
import ir.galvalin.utils.StringUtils;

import java.util.List;

import org.apache.commons.collections4.IteratorUtils;

public class ResponseBase<DataClass> {
    private DataClass data;
    private List<Error> errors;

    public DataClass getData() {
        return data;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public void setData(DataClass data) {
        this.data = data;
    }

    public void setErrors(List<Error> errors) {
        this.errors = errors;
    }

    /**
     * Returns null for an empty list. Otherwise it maps each Error through toDetailedString, in
     * list order, collects the results into a list and passes them to
     * StringUtils.joinStringsByDelimiter with a newline as the delimiter.
     */
    public String getErrorString() {
        if (errors.isEmpty()) {
            return null;
        }

        return StringUtils.joinStringsByDelimiter(IteratorUtils.toList(
                IteratorUtils.transformedIterator(errors.iterator(),
                        Error::toDetailedString)), "\n");
    }
}
