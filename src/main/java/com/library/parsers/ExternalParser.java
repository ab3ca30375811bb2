package com.library.parsers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.library.basemodels.BusinessObject;

import java.io.StringReader;
import java.lang.reflect.Modifier;

/**
 * This is basically JSONParser to parse the Retrunstring to JSON Object.
 */
public class ExternalParser implements Parser {

//you should have an entity matching the structure you want the JSON to fit into
    public BusinessObject getBusinessObject(String returnStr, Class<?> className) {
        // Protected, static and transient fields are left out of both reading and writing, so only
        // public, package and private fields map to JSON keys.
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.STATIC, Modifier.TRANSIENT)
                .registerTypeAdapterFactory(new ArrayAdapterFactory())
                .create();

        JsonReader reader = new JsonReader(new StringReader(returnStr));
        // Lenient mode accepts unquoted keys such as the data key added below.
        reader.setLenient(true);

        /**
        Certain REST APIs return JsonArray rather than JsonObject.
        So lets support that feature
         **/
        String jsonResultStr = returnStr.startsWith("[") ? "{data:" + returnStr + "}" : returnStr;

        // The cast fails with ClassCastException unless className is a BusinessObject subtype.
        return (BusinessObject) gson.fromJson(jsonResultStr,className);

    }

    @Override
    public BusinessObject parse(String returnStr,Class<?> className) {
        return getBusinessObject(returnStr,className);
    }


}
