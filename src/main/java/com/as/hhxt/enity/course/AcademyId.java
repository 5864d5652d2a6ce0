package com.as.hhxt.enity.course;

/**
 * Reply of ICourseApi.sendLocation (course/academy); no caller reads it.
 */
public class AcademyId {
}
