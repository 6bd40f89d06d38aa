/*
 * None, or one of three x positions crossed with three y positions.
 */
package app.config2;

public enum AspectAlignment {
    none, 
    xMinYMin, xMidYMin, xMaxYMin, 
    xMinYMid, xMidYMid, xMaxYMid, 
    xMinYMax, xMidYMax, xMaxYMax
}
