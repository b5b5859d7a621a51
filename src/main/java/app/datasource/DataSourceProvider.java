package app.datasource;

import b8.i_2;

/**
 * Implemented by anything that can hand out the b8.i_2 data source.
 */
public interface DataSourceProvider {

    i_2 getDataSource();

}
