/*
 * Shared contract for the MyEnums enums: numeric code plus display label.
 */
package com.garvavex.graphics.Enum;

public interface MyEnumInterface
{
    public int getCode();
    public String getDisplayString();
}
