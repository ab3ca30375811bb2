package com.library.parsers;

import com.library.basemodels.BusinessObject;

/**
 * This interface provides the API which should be implemented by the appropriate Parser.
 * Parsers shall help in parsing the network response into the respective BO
 *
 * Internal parser parses the JSON response received from the server into BO.
 * The structure of the JSON should match the structure of the BO for internal parser to construct BO automatically.
 * External Parser to handle if the JSON Structure and BO structure are not matching
 */
public interface Parser {
    /**
     * Builds an instance of className from the response text; the result is returned as a
     * BusinessObject, so className is expected to be one of its subtypes.
     */
    BusinessObject parse(String returnStr,Class<?> className);


}
