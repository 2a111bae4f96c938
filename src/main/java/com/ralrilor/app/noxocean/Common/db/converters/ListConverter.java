/*
 * ObjectBox property converter that stores a List of ProductInfo as a JSON string through Gson and
 * reads it back. Null passes through as null in both directions.
 */
package com.ralrilor.app.noxocean.Common.db.converters;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.ralrilor.app.noxocean.Common.network.beans.ProductInfo;

import io.objectbox.converter.PropertyConverter;

import java.util.List;

public class ListConverter implements PropertyConverter<List<ProductInfo>, String> {

    @Override
    public List<ProductInfo> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ProductInfo objects and not plain maps.
        return GsonUtils.fromJson(databaseValue, new TypeToken<List<ProductInfo>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<ProductInfo> entityProperty) {
        if (entityProperty != null) {
            return GsonUtils.toJson(entityProperty);
        }
        return null;
    }
}
