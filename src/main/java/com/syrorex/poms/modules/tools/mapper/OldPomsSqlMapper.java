/*
 * Declares an empty mapper interface with no query methods of its own.
 */
package com.syrorex.poms.modules.tools.mapper;

public interface OldPomsSqlMapper {
}
