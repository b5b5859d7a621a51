package app.datasource;

import java.util.Set;

/**
 * Implemented by anything that can hand out the data source.
 */
public interface DataSourceProvider {

    Set<Boolean> getDataSource();

}
