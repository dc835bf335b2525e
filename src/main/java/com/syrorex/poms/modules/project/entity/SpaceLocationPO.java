/*
 * Query result row that maps each space ID to its readable location string.
 */
package com.syrorex.poms.modules.project.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 空间位置（各级空间名称用点号连接）
 */
@Data
public class SpaceLocationPO implements Serializable {

    private String spaceId;

    private String location;
}
