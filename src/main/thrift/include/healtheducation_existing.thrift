# Types of com.cyvofen.hsplatform.rpc.thrift.healtheducation that src/main/java already holds (not generated).
namespace java com.cyvofen.hsplatform.rpc.thrift.healtheducation

struct HealthEducationItem {
  1: string heId,
  2: string hetitle,
  3: string hedescription,
  4: string hereleaseDate,
  5: string hetitleImg,
  6: string hecontentImg,
  7: string helink,
  8: string hetxt
}

struct HealthEducationPackage {
  1: string hepId,
  2: string hepreleaseDate,
  3: string heptitleImg,
  4: list<HealthEducationItem> hephealthEducationlist
}
