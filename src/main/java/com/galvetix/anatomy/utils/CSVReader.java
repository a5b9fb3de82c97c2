package com.galvetix.anatomy.utils;

import java.io.Reader;

/**
 * opencsv's reader under the project's own name.
 */
public class CSVReader extends au.com.bytecode.opencsv.CSVReader {

    public CSVReader(Reader reader) {
        super(reader);
    }
}
